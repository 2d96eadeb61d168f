// Stand-in for the com.pls ad/analytics SDK (not served by any registry reached here; ad services
// are not rebuilt): ready() is where the SDK would start, and it does nothing more.
package com.pls;

import android.content.Context;

public class Service {
	public static void ready(final Context pContext) {
	}
}
