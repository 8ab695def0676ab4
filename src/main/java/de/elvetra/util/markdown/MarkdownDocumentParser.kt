/*
 * Wraps commonmark's internal DocumentParser with a fixed list of block parser factories and one
 * inline parser. The companion passes on commonmark's default block types and its factory
 * calculation, so a caller can build the factory list before constructing this class.
 */
package de.elvetra.util.markdown

import java.io.IOException
import java.io.Reader

import org.commonmark.internal.DocumentParser
import org.commonmark.node.Block
import org.commonmark.node.Node
import org.commonmark.parser.IncludeSourceSpans
import org.commonmark.parser.InlineParser
import org.commonmark.parser.InlineParserFactory
import org.commonmark.parser.block.BlockParserFactory

/**
 * Parses one document: the block structure with commonmark's document parser, the inline content
 * of every block with the given inline parser.
 */
class MarkdownDocumentParser(blockParserFactories: List<BlockParserFactory>, inlineParser: InlineParser) {

    /**
     * The factory returns the same inline parser instance for every parse. No post-processors run
     * and no source spans are recorded.
     */
    private val documentParser = DocumentParser(
        blockParserFactories, InlineParserFactory { inlineParser }, emptyList(), IncludeSourceSpans.NONE
    )

    fun parse(input: String): Node = documentParser.parse(input)

    @Throws(IOException::class)
    fun parse(input: Reader): Node = documentParser.parse(input)

    companion object {
        val defaultBlockParserTypes: Set<Class<out Block>>
            get() = DocumentParser.getDefaultBlockParserTypes()

        fun calculateBlockParserFactories(
            customBlockParserFactories: List<BlockParserFactory>,
            enabledBlockTypes: Set<Class<out Block>>
        ): List<BlockParserFactory> = DocumentParser.calculateBlockParserFactories(customBlockParserFactories, enabledBlockTypes)
    }
}
