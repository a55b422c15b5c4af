// Replaces the absent r01f framework: callback that gives the text for a $[...]$ directive found in a text.
package com.solmevo.r01f.io.filters;

import java.io.IOException;

public interface DirectiveListener {
	/** The text that replaces the directive found at the index. */
	char[] processDirective(String directiveText, long index) throws IOException;
}
