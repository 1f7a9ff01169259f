// Stand-in for com.mikepenz:materialdrawer (model.PrimaryDrawerItem): a main entry of the drawer.
package com.mikepenz.materialdrawer.model;

public class PrimaryDrawerItem extends BaseDrawerItem<PrimaryDrawerItem> {
}
