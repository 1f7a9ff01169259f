/*
 * Carries no fields, so it serves only as a result type with nothing to read.
 */
package com.ks.wallz.data.data;

public class DeleteCollectionResult {
}
