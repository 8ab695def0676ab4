/*
 * Adapts a plain Kotlin function into a lifecycle Observer whose equality and hash follow the
 * wrapped function, so two wrappers of the same lambda compare equal.
 */
package de.elvetra.ui.learn_unit.details

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?) =

        if (!(other is Observer<*> && other is FunctionAdapter)) {
            false
        } else {
            // Compares delegates with their own equals, so the other side may be any Observer that
            // is also a FunctionAdapter.
            getFunctionDelegate() == other.getFunctionDelegate()
        }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(p: T) {
        function.invoke(p)
    }
}
