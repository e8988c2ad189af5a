/*
 * Empty package-private class with no fields or methods.
 */
package com.zaltenex.android.ebookviewsdk;

class ResourceLoader$1 {
}
