package app.art

/** Normalized folder names of the template categories used recently (lower case, a-z and 0-9). */
class RecentCategories {
    companion object {
        /**
         * Insertion order is kept. Adding a name again keeps its first position. The set lives
         * only as long as the process.
         */
        private val recentFolders = LinkedHashSet<String>()

        /**
         * This is the live set, not a copy, so later adds show through it.
         */
        fun getRecentFolders(): Collection<String> = recentFolders

        /** Records the category of a template being opened, under its normalized title. */
        fun add(title: String) {
            // "Gaming & Tech!" becomes "gamingtech". Non-ASCII letters are removed.
            recentFolders.add(title.lowercase().replace("[^a-z0-9]".toRegex(), ""))
        }
    }
}
