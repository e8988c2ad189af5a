/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.duowan.mobile.gpuimage.adapter;

class DoublescreenRender$1 {
}
