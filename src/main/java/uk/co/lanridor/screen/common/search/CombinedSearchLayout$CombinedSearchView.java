/*
 * Empty abstract type, used only as the target parameter of its view binding.
 */
package uk.co.lanridor.screen.common.search;

abstract class CombinedSearchLayout$CombinedSearchView {
}
