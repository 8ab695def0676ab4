/*
 * Shows a survey question as a column of single-line text fields, one per answer slot, each with a
 * character counter. SurveyFreetext keeps no state of its own. It reads the current answers from
 * the caller's list, and on each accepted edit it builds a new list and passes it to
 * onAnswersChange. The caller must store that list and pass it back before the field shows the new
 * text. FreetextAnswer draws one field, and when it is disabled it dims the colors and clears
 * keyboard focus.
 */
package de.elvetra.quiz.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.elvetra.R

@Composable
private fun FreetextAnswer(
    text: String,
    onTextChange: (String) -> Unit,
    maxLength: Int,
    isEnabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current

    // Interaction source for the non-rippling clickable used while disabled
    val interactionSource = remember { MutableInteractionSource() }

    // Clear focus when disabled
    LaunchedEffect(isEnabled) {
        // The effect is keyed on isEnabled, so it runs again only when the flag changes. Clearing
        // focus on disable means a focused field does not keep focus after it becomes read-only.
        if (!isEnabled) {
            focusManager.clearFocus()
        }
    }

    // The same color is used for the focused, unfocused and disabled containers, so focus never
    // changes the background. Only the enabled flag does.
    val containerColor = if (isEnabled) {
        Color.White
    } else {
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.12f)
    }

    // The dimmed color goes both into textStyle and into disabledTextColor, so disabled text shows
    // at 38% alpha either way.
    val textColor = if (isEnabled) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    }

    // OutlinedTextField does not limit the length itself. The limit lives in the onTextChange
    // supplied by SurveyFreetext, and maxLength here only feeds the counter.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        enabled = isEnabled,
        singleLine = true,
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = textColor),
        colors = TextFieldDefaults.colors(
            disabledTextColor = textColor,
            focusedContainerColor = containerColor,
            unfocusedContainerColor = containerColor,
            disabledContainerColor = containerColor,
            focusedIndicatorColor = colorResource(R.color.outline_box),
            unfocusedIndicatorColor = colorResource(R.color.outline_box),
            disabledIndicatorColor = colorResource(R.color.outline_box).copy(alpha = 0.38f),
            focusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
            unfocusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
            disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        modifier = modifier.then(
            if (!isEnabled) {
                // With enabled set to false and indication set to null, this clickable handles no
                // clicks and shows no ripple over the disabled field.
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null, // Disable ripple effects
                    enabled = false,
                    onClick = { /* Disabled - no action */ })
            } else {
                Modifier
            }
        ),
        label = {},
        // Character counter shown inside the field
        trailingIcon = {
            Text(
                text = "${text.length}/$maxLength",
                style = MaterialTheme.typography.bodySmall,
                color = if (isEnabled) {
                    // The counter reads like "12/40" and uses the raw text length.
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
                },
                modifier = Modifier.padding(end = 12.dp)
            )
        }
    )
}

/**
 * Survey freetext question with configurable number of text inputs.
 *
 * @param answers Current answers
 * @param onAnswersChange Callback when answers change
 * @param answerCount Number of text input fields (default 3)
 * @param maxCharacters Maximum characters per field (default 40)
 * @param enabled Whether the inputs are enabled
 * @param modifier Modifier for the column container
 */
@Composable
fun SurveyFreetext(
    answers: List<String>,
    onAnswersChange: (List<String>) -> Unit = {},
    answerCount: Int = 3,
    maxCharacters: Int = 40,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Exactly answerCount fields are drawn. If answerCount is 0, nothing is shown, and answers
        // past answerCount are never displayed.
        for (index in 0 until answerCount) {
            // A missing answer shows as empty. The remember keys rebuild the callback whenever
            // answers changes, so an edit always copies the latest list. The last field gets 16dp
            // of bottom padding and the others get 8dp.
            FreetextAnswer(
                text = answers.getOrElse(index) { "" },
                onTextChange = remember(maxCharacters, onAnswersChange, answers, index) {
                    { newText: String ->
                        if (newText.length <= maxCharacters) {
                            // An edit longer than maxCharacters is dropped, not truncated. With a
                            // limit of 40, a 41-character paste calls nothing and the field keeps
                            // its old text. The copy leaves the caller's list untouched.
                            val newAnswers = answers.toMutableList()
                            // Pad missing entries so the field index is always valid
                            while (newAnswers.size <= index) {
                                newAnswers.add("")
                            }
                            // With answers ["a"] and index 2, padding first gives ["a", "", ""],
                            // then slot 2 takes the new text.
                            newAnswers[index] = newText
                            // The padded list can be longer than the answers passed in, but never
                            // longer than answerCount.
                            onAnswersChange(newAnswers)
                        }
                    }
                },
                maxLength = maxCharacters,
                isEnabled = enabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = if (index < answerCount - 1) 8.dp else 16.dp)
            )
        }
    }
}

@Preview(showBackground = true, name = "5 Answers")
@Composable
private fun SurveyFreetextFiveAnswersPreview() {
    MaterialTheme {

    }
}
