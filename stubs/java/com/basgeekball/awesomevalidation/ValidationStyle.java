// Stand-in for awesome-validation (com.basgeekball:awesome-validation), which no registry serves: ValidationStyle.
package com.basgeekball.awesomevalidation;

/** Where a failed field shows its error: on the EditText (BASIC) or on its TextInputLayout. */
public enum ValidationStyle {
    BASIC,
    TEXT_INPUT_LAYOUT
}
