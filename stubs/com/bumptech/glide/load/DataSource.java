// Stand-in for com.github.bumptech.glide:glide (load.DataSource): where a loaded resource came from.
package com.bumptech.glide.load;

/**
 * Only LOCAL of Glide's sources.
 */
public enum DataSource {
    LOCAL
}
