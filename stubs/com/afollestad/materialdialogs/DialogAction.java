// Stand-in for com.afollestad:material-dialogs 0.9.6.0 (DialogAction): the real library needs the
// pre-AndroidX support library and cannot show here. Called members only.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
