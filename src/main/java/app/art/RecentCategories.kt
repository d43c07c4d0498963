package app.art

/** Normalized folder names of the template categories used recently (lower case, a-z and 0-9). */
class RecentCategories {
    companion object {
        private val recentFolders = LinkedHashSet<String>()

        fun getRecentFolders(): Collection<String> = recentFolders
    }
}
