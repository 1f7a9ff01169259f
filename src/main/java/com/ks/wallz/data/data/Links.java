package com.ks.wallz.data.data;

import java.io.Serializable;

/**
 * Links of a REST model. No member is read; it is Serializable because Language, which carries
 * one, travels as a Serializable extra.
 */
public class Links implements Serializable {
}
