package com.melterel.utilities

/**
 * A row of ListsAdapter: only its name is shown and searched.
 */
interface ListItem {
    val name: String?
}
