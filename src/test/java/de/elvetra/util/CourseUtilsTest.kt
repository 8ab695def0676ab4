/*
 * Checks CourseUtils' detection and decryption of protected unit files, taking the bytes from a
 * BackendServer that is never started.
 */
package de.elvetra.util

import backendstub.BackendServer
import com.fasterxml.jackson.core.JsonParseException
import de.elvetra.domain.LearnUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseUtilsTest {

    /** The protected unit as the server stores it: the right password gives the unit, a wrong one text that is no JSON. */
    @Test
    fun decryptsTheProtectedUnitOnlyWithTheRightPassword() {
        // Not started: only the stored unit files are read.
        val server = BackendServer()
        val encrypted = server.unitFile("C20202")
        assertTrue(CourseUtils.isEncrypted(encrypted))
        // C20101 is a plain unit.
        assertFalse(CourseUtils.isEncrypted(server.unitFile("C20101")))

        val unit = JsonHelper.parse(CourseUtils.decrypt(encrypted, "Lernen123"), LearnUnit::class.java)
        assertEquals("Arbeitsrecht für Ausbilder", unit.name)
        assertEquals(listOf("Ausbildungsvertrag und Pflichten"), unit.quizzes.map { it.name })

        // CourseManager asks for the password again on exactly this exception.
        val wrong = CourseUtils.decrypt(encrypted, "lernen123")
        assertTrue(CourseUtils.isEncrypted(wrong.encodeToByteArray()))
        assertThrows(JsonParseException::class.java) { JsonHelper.parse(wrong, LearnUnit::class.java) }
    }
}
