// Stand-in for awesome-validation (com.basgeekball:awesome-validation), which no registry serves: AwesomeValidation.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Checks each field's whole text against its regex and shows the error on the fields that fail. */
public class AwesomeValidation {
    private final ValidationStyle style;
    private final List<Field> fields = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        fields.add(new Field(null, editText, Pattern.compile(regex), errMsg));
    }

    public void addValidation(TextInputLayout textInputLayout, String regex, String errMsg) {
        fields.add(new Field(textInputLayout, null, Pattern.compile(regex), errMsg));
    }

    /** Validates every field, so all failures show at once; false if any failed. */
    public boolean validate() {
        boolean valid = true;
        for (Field field : fields) {
            EditText editText = field.editText != null ? field.editText : field.layout.getEditText();
            CharSequence text = editText == null ? "" : editText.getText();
            boolean matches = field.pattern.matcher(text).matches();
            String error = matches ? null : field.errMsg;
            if (style == ValidationStyle.TEXT_INPUT_LAYOUT && field.layout != null) {
                field.layout.setError(error);
            } else if (editText != null) {
                editText.setError(error);
            }
            valid &= matches;
        }
        return valid;
    }

    private static final class Field {
        final TextInputLayout layout;
        final EditText editText;
        final Pattern pattern;
        final String errMsg;

        Field(TextInputLayout layout, EditText editText, Pattern pattern, String errMsg) {
            this.layout = layout;
            this.editText = editText;
            this.pattern = pattern;
            this.errMsg = errMsg;
        }
    }
}
