/*
 * Pairs one decoded name suffix with the callback run for matching zip entries.
 */
package com.zaltenex.android.ebookviewsdk;

class ResourceLoader$Holder {
  final ResourceLoader loader;
  String pattern;
  ResourceLoader.ResourceCallback callback;

  ResourceLoader$Holder(ResourceLoader loader) {
    this.loader = loader;
  }
}
