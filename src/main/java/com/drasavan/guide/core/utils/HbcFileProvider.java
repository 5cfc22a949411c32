/*
 * Subclass of the AndroidX FileProvider that adds no behavior of its own.
 */
package com.drasavan.guide.core.utils;

import androidx.core.content.FileProvider;

public class HbcFileProvider extends FileProvider {
}
