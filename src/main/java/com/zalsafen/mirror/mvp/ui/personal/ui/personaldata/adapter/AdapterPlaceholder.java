/*
 * An empty package-private class with no fields or methods.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter;

class AdapterPlaceholder {
}
