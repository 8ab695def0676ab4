package de.elvetra.util.markdown

import java.io.IOException
import java.io.Reader

import org.commonmark.Extension
import org.commonmark.internal.InlineParserImpl
import org.commonmark.node.Block
import org.commonmark.node.LinkReferenceDefinition
import org.commonmark.node.Node
import org.commonmark.parser.InlineParser
import org.commonmark.parser.InlineParserContext
import org.commonmark.parser.InlineParserFactory
import org.commonmark.parser.PostProcessor
import org.commonmark.parser.block.BlockParserFactory
import org.commonmark.parser.delimiter.DelimiterProcessor

class MarkdownParser private constructor(builder: Builder) {

    private val blockParserFactories: List<BlockParserFactory>
    private val inlineParserFactory: InlineParserFactory?
    private val postProcessors: List<PostProcessor>
    private val delimiterProcessors: List<DelimiterProcessor>

    init {
        // Custom block parser factories are combined here with the factories for the enabled block
        // types.
        this.blockParserFactories = MarkdownDocumentParser.calculateBlockParserFactories(builder.blockParserFactories, builder.enabledBlockTypes)
        this.inlineParserFactory = builder.inlineParserFactory
        // These lists are the builder's own instances, not copies, so adding to the builder after
        // build() also changes this parser.
        this.postProcessors = builder.postProcessors
        this.delimiterProcessors = builder.delimiterProcessors

        // Try creating an inline parser.
        inlineParser
    }

    /**
     * Computed on every access, so each parse gets a fresh inline parser and no inline state
     * carries over between documents.
     */
    private val inlineParser: InlineParser
        get() {
            // Without a factory the core inline parser is used with the custom delimiter
            // processors. A custom factory sees the same processors through the context.
            return if (inlineParserFactory == null) {
                InlineParserImpl(CustomInlineParserContext(delimiterProcessors))
            } else {
                val context = CustomInlineParserContext(delimiterProcessors)
                inlineParserFactory.create(context)
            }
        }

    private fun postProcess(document: Node): Node {
        var document = document
        // Post-processors run in the order they were added, each receiving the previous one's
        // result. With none, the parsed document is returned unchanged.
        for (postProcessor in postProcessors) {
            document = postProcessor.process(document)
        }
        return document
    }

    /**
     * Parse an input string to a CommonMark document.
     */
    fun parse(input: String): Node {
        // A new document parser is created per call, and parse and parseReader share the same
        // block, inline and post-processing steps.
        val document = MarkdownDocumentParser(blockParserFactories, inlineParser).parse(input)
        return postProcess(document)
    }

    /**
     * Parse the specified reader to a CommonMark document.
     */
    @Throws(IOException::class)
    fun parseReader(input: Reader): Node {
        val document = MarkdownDocumentParser(blockParserFactories, inlineParser).parse(input)
        return postProcess(document)
    }

    /**
     * Builder for configuring a [MarkdownParser].
     * See methods to find out the possible configuration options.
     */
    class Builder {
        var inlineParserFactory: InlineParserFactory? = null
        val blockParserFactories: ArrayList<BlockParserFactory>
        val delimiterProcessors: ArrayList<DelimiterProcessor>
        val postProcessors: ArrayList<PostProcessor>
        var enabledBlockTypes: Set<Class<out Block>>

        init {
            blockParserFactories = ArrayList()
            delimiterProcessors = ArrayList()
            postProcessors = ArrayList()
            enabledBlockTypes = MarkdownDocumentParser.defaultBlockParserTypes
        }

        /**
         * Add a custom block parser factory.
         */
        fun customBlockParserFactory(blockParserFactory: BlockParserFactory): Builder {
            this.blockParserFactories.add(blockParserFactory)
            return this
        }

        /**
         * Add a custom delimiter processor for inline parsing.
         *
         * @see org.commonmark.parser.delimiter.DelimiterProcessor
         */
        fun customDelimiterProcessor(delimiterProcessor: DelimiterProcessor): Builder {
            this.delimiterProcessors.add(delimiterProcessor)
            return this
        }

        /**
         * Set the types of block parsers that should be enabled.
         *
         *
         * By default, the types from [MarkdownDocumentParser.defaultBlockParserTypes] are enabled.
         */
        fun enabledBlockTypes(enabledBlockTypes: Set<Class<out Block>>): Builder {
            // Replaces the whole set rather than adding to the defaults, so default types must be
            // included explicitly to keep them.
            this.enabledBlockTypes = enabledBlockTypes
            return this
        }

        /**
         * Add extensions that will be used; for each [ParserExtension], [ParserExtension.extend] is called.
         *
         * @param extensions extensions to use
         * @return the builder
         */
        fun extensions(extensions: Iterable<Extension>): Builder {
            for (extension in extensions) {
                // Other Extension types are skipped, so a mixed extension list can be passed
                // without error.
                if (extension is ParserExtension) {
                    extension.extend(this)
                }
            }
            return this
        }

        /**
         * Set an inline parser factory for customizing inline parsing.
         *
         *
         * The default is to use the core inline parser with the [custom delimiter processors][customDelimiterProcessor].
         */
        fun inlineParserFactory(inlineParserFactory: InlineParserFactory): Builder {
            this.inlineParserFactory = inlineParserFactory
            return this
        }

        /**
         * Add a post-processor.
         *
         *
         * These get applied after the AST has been created and before it's returned in [parse].
         */
        fun postProcessor(postProcessor: PostProcessor): Builder {
            this.postProcessors.add(postProcessor)
            return this
        }

        fun build(): MarkdownParser {
            return MarkdownParser(this)
        }
    }

    private inner class CustomInlineParserContext(private val delimiterProcessors: List<DelimiterProcessor>) : InlineParserContext {

        override fun getCustomDelimiterProcessors(): List<DelimiterProcessor> {
            return delimiterProcessors
        }

        override fun getLinkReferenceDefinition(label: String): LinkReferenceDefinition? = null
    }

    /**
     * Extension for [MarkdownParser].
     */
    interface ParserExtension : Extension {
        fun extend(parserBuilder: Builder)
    }

    companion object {

        fun builder(): Builder {
            return Builder()
        }
    }
}
