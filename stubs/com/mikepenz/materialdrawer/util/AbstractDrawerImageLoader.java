// Stand-in for com.mikepenz:materialdrawer (util.AbstractDrawerImageLoader): a DrawerImageLoader
// implementation to extend.
package com.mikepenz.materialdrawer.util;

public abstract class AbstractDrawerImageLoader implements DrawerImageLoader.IDrawerImageLoader {
}
