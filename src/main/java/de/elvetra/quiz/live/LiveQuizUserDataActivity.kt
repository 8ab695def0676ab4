/*
 * Lets the player choose or type a display name before joining a live quiz. The quiz id and
 * optional branding come in as intent extras built by newIntent; the quiz is then loaded through
 * the view model in a coroutine and used to prefill the name field, while the branding restyles
 * the screen. Tapping start writes the name and a user UUID onto the loaded quiz, saves it,
 * creates a learn session and opens QuizActivity. Until loading succeeds liveQuiz stays null, so
 * the start button does nothing.
 */
package de.elvetra.quiz.live

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.databinding.ActivityLiveQuizUserDataBinding
import de.elvetra.domain.LiveQuiz
import de.elvetra.quiz.QuizActivity
import de.elvetra.tracking.ScreenId
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

@AndroidEntryPoint
class LiveQuizUserDataActivity : Hilt_LiveQuizUserDataActivity() {

    private val binding: ActivityLiveQuizUserDataBinding by lazy {
        ActivityLiveQuizUserDataBinding.inflate(layoutInflater)
    }

    private val viewModel: LiveQuizUserDataViewModel by viewModels()

    private var liveQuiz: LiveQuiz? = null
    private var brandingColor: Int? = null
    private var brandingLogoUrl: String? = null

    override fun screenId() = ScreenId.USER_DATA_LIVE_QUIZ

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        WindowCompat.getInsetsController(window, window.decorView).let {
            it.isAppearanceLightStatusBars = false
        }
        // Pads the coordinator by the system bar insets so content clears the status and
        // navigation bars; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, insets.top, 0, insets.bottom)
            windowInsets
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The non-null cast throws if the extra is absent, so callers need to build the intent
        // with newIntent, which always sets the id.
        val id = intent.extras?.get(EXTRAS_LIVE_QUIZ_ID) as Long

        // The string must be in a format Color.parseColor accepts, such as "#FF8800"; any other
        // string makes it throw IllegalArgumentException.
        brandingColor = intent.extras?.get(EXTRAS_BRANDING_COLOR)?.let { Color.parseColor(it as String) }
        brandingLogoUrl = intent.extras?.get(EXTRAS_BRANDING_LOGO_URL) as String?

        lifecycleScope.launch {
            // A null result leaves liveQuiz null, the toolbar title unchanged and the start button
            // inert.
            viewModel.loadLiveEventById(liveQuizId = id)?.let { loadedLiveQuiz ->
                Timber.d(loadedLiveQuiz.name)
                binding.root.post {
                    binding.toolbar.title = loadedLiveQuiz.name
                }
                liveQuiz = loadedLiveQuiz
                // A stored UUID means a name was already saved for this quiz, so that name
                // replaces whatever is in the field.
                if (liveQuiz?.userUuid.orEmpty().isNotEmpty()) {
                    binding.input.setText(liveQuiz?.userName)
                }
                if (liveQuiz?.userNameGeneration == true) {
                    // TYPE_NULL stops the keyboard from typing, so the name can then only come
                    // from the generate button.
                    binding.input.inputType = InputType.TYPE_NULL
                }
                binding.input.requestFocus()
            }
        }

        binding.generateButton.setOnClickListener {
            generateUserName()
        }

        binding.startButton.setOnClickListener {
            liveQuiz?.let { liveQuiz ->
                lifecycleScope.launch {
                    var name = binding.input.text.toString()
                    // A blank or whitespace-only entry falls back to the default name resource.
                    if (name.isBlank()) name = getString(R.string.live_user_name_default)
                    liveQuiz.userName = name
                    // A UUID is created only once; later starts reuse the stored one, keeping the
                    // player's identity stable.
                    if (liveQuiz.userUuid.isEmpty()) liveQuiz.userUuid = UUID.randomUUID().toString()
                    viewModel.updateLiveQuiz(liveQuiz)
                    // Runs only after updateLiveQuiz has returned, so the name and UUID are passed
                    // to it before the session is created.
                    startQuiz()
                }
            }
        }

        brandingLogoUrl?.let {
            binding.logo.isVisible = true
            Glide
                .with(this)
                .load(it)
                .into(binding.logo)
        }

        // Without a branding extra the screen uses the app's primary colour.
        brandingColor?.let { setBrandingColor(it) } ?: run { setBrandingColor(ContextCompat.getColor(this, R.color.primary)) }

        generateUserName()
    }

    private fun generateUserName() {
        binding.input.setText(viewModel.generateUserName())
        // Moves the cursor to the end of the new text; a null text gives position 0.
        binding.input.setSelection(binding.input.text?.length ?: 0)
    }

    private fun hideKeyboard() {
        binding.input.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.input.windowToken, 0)
    }

    private fun setBrandingColor(color: Int) {
        binding.apply {
            window.statusBarColor = color
            coordinator.setBackgroundColor(color)

            // The same colour is used for the enabled and focused states, so the outline does not
            // change on focus.
            textInputLayout.setBoxStrokeColorStateList(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_focused),
                    ),
                    intArrayOf(color, color),
                ),
            )

            // These cursor, hint and handle colour calls are made only on API 29 and above; older
            // devices keep the theme colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textInputLayout.setCursorColor(ColorStateList.valueOf(color))
                textInputLayout.setHintTextColor(ColorStateList.valueOf(color))
                textInputLayout.editText?.textSelectHandleLeft?.setTint(color)
                textInputLayout.editText?.textSelectHandleRight?.setTint(color)
                textInputLayout.editText?.textSelectHandle?.setTint(color)
            }

            // The negated attribute matches when the button is not enabled, which then shows the
            // button_disabled colour instead of the branding colour.
            startButton.backgroundTintList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                    ),
                    intArrayOf(color, ContextCompat.getColor(this@LiveQuizUserDataActivity, R.color.button_disabled)),
                )

            ImageViewCompat.setImageTintList(
                generateButton,
                ColorStateList.valueOf(
                    color,
                ),
            )
        }
    }

    private fun startQuiz() {
        lifecycleScope.launch {
            hideKeyboard()
            // The force unwraps rely on startQuiz being reached only from the start button after
            // liveQuiz was set; branding passed on comes from the loaded quiz, not from this
            // screen's extras.
            viewModel.createLearnSessionForLiveEvent(liveQuiz!!.id).also { learnSession ->
                startActivity(QuizActivity.newIntent(this@LiveQuizUserDataActivity, learnSession, liveQuiz!!.brandingColor, liveQuiz!!.brandingLogoUrl))
            }
        }
    }

    companion object {
        const val EXTRAS_LIVE_QUIZ_ID = "extras_live_quiz_id"

        /**
         * Null branding arguments are stored as null extras, which onCreate treats as absent.
         */
        fun newIntent(context: Context, liveQuizId: Long, brandingColor: String? = null, brandingLogoUrl: String? = null): Intent =
            Intent(context, LiveQuizUserDataActivity::class.java)
                .putExtra(EXTRAS_LIVE_QUIZ_ID, liveQuizId)
                .putExtra(EXTRAS_BRANDING_COLOR, brandingColor)
                .putExtra(EXTRAS_BRANDING_LOGO_URL, brandingLogoUrl)

        val EXTRAS_BRANDING_COLOR = "extras_branding_color"
        val EXTRAS_BRANDING_LOGO_URL = "extras_branding_logo_url"
    }
}
