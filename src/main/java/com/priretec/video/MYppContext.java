/*
 * Adds no members of its own; all of its behaviour comes from BaseContext.
 */
package com.priretec.video;

import com.zenlero.publiccom.BaseContext;

public class MYppContext extends BaseContext {
}
