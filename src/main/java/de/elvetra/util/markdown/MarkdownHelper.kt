/*
 * The parser and renderer are built once and shared by every call. Null text is parsed as an empty
 * document, which renders to empty text.
 */
package de.elvetra.util.markdown

import android.widget.TextView
import androidx.core.text.HtmlCompat
import org.commonmark.renderer.html.HtmlRenderer

/**
 * Shows Markdown text in a TextView: parsed with MarkdownParser, rendered to HTML and set as
 * styled text. Null shows nothing.
 */
object MarkdownHelper {

    private val parser = MarkdownParser.builder().build()
    private val renderer = HtmlRenderer.builder().build()

    fun setMarkdown(view: TextView, text: String?) {
        val html = renderer.render(parser.parse(text ?: ""))
        // trimEnd drops the trailing whitespace left after the last block.
        view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd()
    }
}
