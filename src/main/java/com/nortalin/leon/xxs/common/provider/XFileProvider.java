/*
 * An empty FileProvider subclass; all behaviour comes from AndroidX FileProvider.
 */
package com.nortalin.leon.xxs.common.provider;

import androidx.core.content.FileProvider;

public class XFileProvider extends FileProvider {
}
