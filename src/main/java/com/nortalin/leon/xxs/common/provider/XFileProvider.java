package com.nortalin.leon.xxs.common.provider;

import a.f.d.b_2;

/**
 * Adds nothing. All behaviour is inherited unchanged.
 */
public class XFileProvider extends b_2 {
}
