/*
 * Open, empty subclass of BaseActivity that adds no behaviour of its own.
 */
package com.melterel.activities.base

open class BaseStartActivity : BaseActivity()
