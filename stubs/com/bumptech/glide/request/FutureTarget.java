// Stand-in for com.github.bumptech.glide:glide (request.FutureTarget): the target of a load started
// with submit(); its outcome goes to the request's listener.
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

/**
 * No get() here: unlike Glide's, not a Future.
 */
public interface FutureTarget<R> extends Target<R> {
}
