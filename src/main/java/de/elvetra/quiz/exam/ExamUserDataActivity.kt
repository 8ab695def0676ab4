/*
 * Collects a user name for one exam, registers it through ExamUserDataViewModel and, once
 * registered, opens QuizActivity with the session the view model sends back. onCreate reads the
 * exam id and optional branding from the intent and restores the saved registered flag and exam.
 * It then starts two collectors that live while the screen is started: one copies uiState into the
 * input and button states and builds the exam views, the other handles one-time events. The
 * register button is enabled only while not registered and the input holds non-blank text; the
 * start button is enabled only after registration.
 */
package de.elvetra.quiz.exam

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.databinding.ActivityExamUserDataBinding
import de.elvetra.domain.Exam
import de.elvetra.domain.LearnSession
import de.elvetra.quiz.QuizActivity
import de.elvetra.tracking.ScreenId
import de.elvetra.util.markdown.MarkdownHelper
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ExamUserDataActivity : Hilt_ExamUserDataActivity() {

    private val viewModel: ExamUserDataViewModel by viewModels()
    private val binding: ActivityExamUserDataBinding by lazy {
        ActivityExamUserDataBinding.inflate(layoutInflater)
    }
    /**
     * Set by setupExamUI and written in onSaveInstanceState, so a recreated screen can hand the
     * exam back instead of loading it again; it also supplies the colour code and logo passed to
     * QuizActivity.
     */
    private var exam: Exam? = null
    /**
     * Mirrors the latest uiState and is read by the text watcher when deciding whether the
     * register button may be enabled.
     */
    private var registered = false
    /**
     * Parsed from the intent; when null, setupExamUI falls back to R.color.primary.
     */
    private var brandingColor: Int? = null
    private var brandingLogoUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Always use light status bar icons
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        // Pads only top and bottom by the system bar insets and returns the insets unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // A missing extra yields 0L, which is still passed to loadExam.
        val examId = intent.getLongExtra(EXTRAS_EXAM_ID, 0L)

        // Color.parseColor accepts strings such as "#FF8800" and throws IllegalArgumentException
        // for a string it cannot parse, which would fail onCreate.
        brandingColor = intent.getStringExtra(EXTRAS_BRANDING_COLOR)?.let { Color.parseColor(it) }
        brandingLogoUrl = intent.getStringExtra(EXTRAS_BRANDING_LOGO_URL)

        // Only a recreated activity restores these; on first launch registered stays false and
        // exam stays null.
        if (savedInstanceState != null) {
            registered = savedInstanceState.getBoolean(STATE_REGISTERED)
            // API 33 and later use the typed getSerializable overload, while older versions use
            // the untyped one with a cast.
            exam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(STATE_EXAM, Exam::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable(STATE_EXAM) as Exam?
            }
        }

        // Observe UI state
        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts when it starts again, so views
            // are not updated in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    registered = state.registered
                    if (registered) {
                        binding.registerButton.isEnabled = false
                        binding.input.isEnabled = false
                        binding.startButton.isEnabled = true
                    } else {
                        binding.input.isEnabled = true
                        binding.startButton.isEnabled = false
                        // Whitespace-only input such as "  " keeps the register button disabled.
                        binding.registerButton.isEnabled = binding.input.text.toString().isNotBlank()
                    }

                    // Runs setupExamUI on every emission that carries an exam, so labels, colours
                    // and click listeners are applied again each time.
                    state.exam?.let { exam ->
                        setupExamUI(exam)
                    }
                }
            }
        }

        // Observe one-time events
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is ExamUserDataViewModel.Event.Registered -> {}
                        is ExamUserDataViewModel.Event.RegistrationError -> {
                            // A failed registration shows its message and also disables the start
                            // button.
                            Snackbar.make(binding.root, event.messageResId, Snackbar.LENGTH_SHORT)
                                .setActionTextColor(ContextCompat.getColor(this@ExamUserDataActivity, R.color.controls))
                                .show()
                            binding.startButton.isEnabled = false
                        }
                        is ExamUserDataViewModel.Event.StartExam -> {
                            startExam(event.session)
                        }
                        is ExamUserDataViewModel.Event.StartError -> {
                            Snackbar.make(binding.root, event.messageResId, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        // Load exam or restore from saved state
        val savedExam = exam
        if (savedExam != null) {
            // Passing the restored exam to the view model avoids loading it by id a second time.
            viewModel.setExam(savedExam)
        } else {
            viewModel.loadExam(examId)
        }
    }

    override fun onResume() {
        super.onResume()
        // The 100 ms delay clears focus and hides the keyboard after the screen has resumed and
        // laid out.
        binding.root.postDelayed({ clearInputFocus() }, 100)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_REGISTERED, registered)
        // If no exam was loaded yet, null is stored and the next onCreate loads it by id.
        outState.putSerializable(STATE_EXAM, exam)
    }

    private fun setupExamUI(exam: Exam) {
        binding.name.text = exam.name
        MarkdownHelper.setMarkdown(binding.description, exam.description)
        val logoUrl = exam.logoUrl
        // A null logo URL leaves the logo view with whatever visibility the layout gives it.
        if (logoUrl != null) {
            binding.logo.visibility = View.VISIBLE
            Glide.with(this).load(logoUrl).into(binding.logo)
        }

        // A colour passed in the intent takes precedence over the default primary colour.
        val color = brandingColor
        if (color != null) {
            setBrandingColor(color)
        } else {
            setBrandingColor(ContextCompat.getColor(this, R.color.primary))
        }

        this.exam = exam

        // Applies the same rule as the uiState collector, because setupExamUI can run before the
        // user types anything.
        binding.registerButton.isEnabled =
            !registered && binding.input.text.toString().isNotBlank()

        if (registered) {
            binding.registerButton.isEnabled = false
            binding.input.isEnabled = false
            binding.startButton.isEnabled = true
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field at each keystroke, so once registration arrives, typing cannot
                // re-enable the button.
                binding.registerButton.isEnabled = !registered && s != null && s.isNotBlank()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.registerButton.setOnClickListener {
            val userName = binding.input.text.toString()
            // The raw text, including any surrounding spaces, is passed to the view model.
            viewModel.register(userName)
            clearInputFocus()
        }

        binding.startButton.setOnClickListener {
            viewModel.startExam()
        }
    }

    private fun startExam(session: LearnSession) {
        lifecycleScope.launch {
            // Colour and logo come from the loaded exam, not from the branding extras of this
            // activity's intent.
            startActivity(QuizActivity.newIntent(this@ExamUserDataActivity, session, exam?.colorCode, exam?.logoUrl))
        }
    }

    private fun clearInputFocus() {
        binding.input.clearFocus()
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.input.windowToken, 0)
    }

    /**
     * Tints status bar, background, input box and both buttons with a single colour.
     */
    private fun setBrandingColor(color: Int) {
        with(binding) {
            window.statusBarColor = color
            coordinator.setBackgroundColor(color)
            // ColorStateList takes the first matching state set, and both enabled and focused map
            // to the same colour.
            inputLayout.setBoxStrokeColorStateList(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(android.R.attr.state_focused)),
                    intArrayOf(color, color)))
            // Cursor, hint and selection-handle tinting is limited to API 29 and later, where
            // these handle getters exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                inputLayout.setCursorColor(ColorStateList.valueOf(color))
                inputLayout.hintTextColor = ColorStateList.valueOf(color)
                inputLayout.editText?.textSelectHandleLeft?.setTint(color)
                inputLayout.editText?.textSelectHandleRight?.setTint(color)
                inputLayout.editText?.textSelectHandle?.setTint(color)
            }
            // An enabled button shows the branding colour and a disabled one shows
            // R.color.button_disabled, so enabling a button also changes its colour.
            registerButton.backgroundTintList = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ), intArrayOf(color, ContextCompat.getColor(this@ExamUserDataActivity, R.color.button_disabled)))
            startButton.backgroundTintList = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ), intArrayOf(color, ContextCompat.getColor(this@ExamUserDataActivity, R.color.button_disabled)))
        }
    }

    /**
     * Identifies this screen for tracking.
     */
    override fun screenId() = ScreenId.USER_DATA_EXAM

    companion object {
        const val EXTRAS_EXAM_ID = "extras_exam_id"
        val EXTRAS_BRANDING_COLOR = "extras_branding_color"
        val EXTRAS_BRANDING_LOGO_URL = "extras_branding_logo_url"
        const val STATE_EXAM = "state_exam"
        const val STATE_REGISTERED = "state_registered"

        /**
         * Branding values left null are stored as null extras and read back as null, which selects
         * the default colour.
         */
        fun newIntent(
            context: Context,
            examId: Long,
            brandingColor: String? = null,
            brandingLogoUrl: String? = null,
        ) = Intent(context, ExamUserDataActivity::class.java)
            .putExtra(EXTRAS_EXAM_ID, examId)
            .putExtra(EXTRAS_BRANDING_COLOR, brandingColor)
            .putExtra(EXTRAS_BRANDING_LOGO_URL, brandingLogoUrl)
    }
}
