// Stand-in for com.github.bumptech.glide:glide (TransitionOptions): how a loaded image replaces the
// one shown before (here: a fade-in of the given length, or none).
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
    protected int crossFadeDuration;
}
