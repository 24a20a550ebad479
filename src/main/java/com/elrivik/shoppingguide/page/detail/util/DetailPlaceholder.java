/*
 * Declares an empty class with no fields or methods.
 */
package com.elrivik.shoppingguide.page.detail.util;

public class DetailPlaceholder {
}
