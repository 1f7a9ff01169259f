// Stand-in for com.github.bumptech.glide:glide (Priority): how soon a load is wanted.
package com.bumptech.glide;

/**
 * Only two of Glide's four priorities.
 */
public enum Priority {
    HIGH,
    LOW
}
