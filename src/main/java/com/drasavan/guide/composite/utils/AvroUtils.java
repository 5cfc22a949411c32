/*
 * Final class with no members, so it offers nothing to call.
 */
package com.drasavan.guide.composite.utils;

public final class AvroUtils {
}
