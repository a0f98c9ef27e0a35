/*
 * Button handler for a dialog: it closes the dialog it was clicked in and does nothing else.
 */
package com.torberio.game.proxy;

import android.content.DialogInterface;

class XMExtDataOkListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
