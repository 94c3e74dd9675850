/*
 * Holds one verification code string as an immutable value with generated equality.
 */
package com.melterel.events

data class SMSVerificationEvent(val code: String)
