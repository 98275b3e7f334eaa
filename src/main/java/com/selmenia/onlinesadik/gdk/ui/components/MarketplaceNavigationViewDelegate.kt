/*
 * Receives the index of the tab a navigation button tap selects.
 */
package com.selmenia.onlinesadik.gdk.ui.components

interface MarketplaceNavigationViewDelegate {
    fun onItemSelected(index: Int)
}
