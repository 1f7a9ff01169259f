// Stand-in for com.github.bumptech.glide:glide (request.target.Target): what a load is delivered to.
package com.bumptech.glide.request.target;

/**
 * Empty, unlike Glide's callback interface.
 */
public interface Target<R> {
}
