/*
 * Callers implement the nested interface to receive a chosen colour as one int.
 */
package com.prisanex.shenmizhiwu;

/**
 * Holds the listener for a picked colour. Nothing opens a colour picker.
 */
public class ColorPickerDialog {
	public interface OnColorChangedListener {
		void colorChanged(int color);
	}
}
