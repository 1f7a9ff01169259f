/*
 * Plain message object holding an action code, id, timing value, languages and activity tag.
 */
package com.ks.wallz.data.data;

import java.util.List;

public class EventBusModel {
    public int action;
    public int fetchTime;
    public String id;
    public List<Language> languages;
    public String tagActivity;
}
