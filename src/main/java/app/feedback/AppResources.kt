package app.feedback

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R

/** The feedback module's resources, in the app's resource table. */
object AppResources {
  /**
   * const val needs R ids that are compile-time constants, as in an app module. In a library
   * module R fields are not final and these would not compile.
   */
  object Icons {
    const val iconBad = R.drawable.ic_rate_bad
    const val iconGood = R.drawable.ic_rate_good
    const val iconExcellent = R.drawable.ic_rate_excellent
    const val iconAsk = R.drawable.ic_rate_ask
    const val iconSend = R.drawable.ic_rate_send
    const val iconGive = R.drawable.ic_rate_give
  }

  object Layouts {
    const val feedbackFragment = R.layout.feedback_fragment
    const val ratingPrompt = R.layout.rating_prompt
  }

  object Id {
    const val fragmentContainer = R.id.fragment_container
    const val bad = R.id.bad
    const val good = R.id.good
    const val excellent = R.id.excellent
  }

  object Tints {
    const val firstButtonTint = R.color.feedback_first_tint
    const val secondButtonTint = R.color.feedback_second_tint
    const val textColor = R.color.feedback_text
  }

  object Strings {
    const val askTitle = R.string.feedback_ask_title
    const val askSubtitle = R.string.feedback_ask_subtitle
    const val sendTitle = R.string.feedback_send_title
    const val sendSubtitle = R.string.feedback_send_subtitle
    const val giveTitle = R.string.feedback_give_title
    const val giveSubtitle = R.string.feedback_give_subtitle
    /**
     * This holds a string resource id, not the address itself. Read it with getString before use.
     */
    const val feedbackEmail = R.string.feedback_email
    const val feedbackEmailBody = R.string.feedback_email_body
    const val shareChooserTitle = R.string.feedback_chooser_title
  }
}
