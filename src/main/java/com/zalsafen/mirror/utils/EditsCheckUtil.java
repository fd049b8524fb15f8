/*
 * Watches a group of EditText fields and reports after each edit whether every field holds text. A
 * textChangeListener is created for a view and given its fields through addAllEditText, which
 * attaches one TextWatcher per field. Each edit rechecks all fields and calls the instance's own
 * listener or, if it has none, the static one. setChangeListener binds its listener to the newest
 * instance not yet bound, so the expected order is to construct an instance and then call
 * setChangeListener before creating the next one.
 */
package com.zalsafen.mirror.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditsCheckUtil {

    /**
     * Each setChangeListener call is bound to the most recently created instance; instances without
     * their own listener use the last one set. It must
     * be set before any text changes, or afterTextChanged throws NullPointerException.
     */
    static IEditTextChangeListener mChangeListener;

    /**
     * Most recently constructed instance still waiting for its own listener; setChangeListener
     * binds it and clears this, so a second setChangeListener call only updates the static
     * fallback.
     */
    static textChangeListener sPending;

    public interface IEditTextChangeListener
    {
        void textChange(boolean hasEmpty);
    }

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
        if (sPending != null) {
            sPending.listener = changeListener;
            sPending = null;
        }
    }

    public static class textChangeListener
    {
        private View button;
        private EditText[] editTexts;
        private IEditTextChangeListener listener;

        public textChangeListener(View button) {
            this.button = button;
            sPending = this;
        }

        private boolean checkAllEdit()
        {
            // Returns false at the first field whose text is empty; an empty array passes the loop
            // and returns true.
            for (EditText editText : editTexts) {
                String msg = "" + editText.getText();
                boolean hasSpace = TextUtils.isEmpty(msg);
                if (hasSpace) {
                    return false;
                }
            }
            return true;
        }

        private void initEditListener()
        {
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(new textChange());
            }
        }

        /**
         * Replaces the array but adds a new watcher to each field on every call, so a field passed
         * in two calls reports each edit twice.
         */
        public textChangeListener addAllEditText(EditText... editText)
        {
            editTexts = editText;
            initEditListener();
            return this;
        }

        private class textChange implements TextWatcher
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Chosen on each change, so a static listener set later takes effect for the
                // following edits; textChange gets true when all fields hold text and false when
                // any is empty.
                IEditTextChangeListener target = listener != null ? listener : mChangeListener;
                if(checkAllEdit()){
                    target.textChange(true);
                }else {
                    target.textChange(false);
                }
            }
        }

    }

}
