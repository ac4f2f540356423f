/*
 * Robolectric tests that take DatabaseHelper through a note's whole life: adding, listing, reading
 * by id, updating, deleting and clearing, plus the empty-table and unknown-id cases. The
 * empty-table test relies on each test getting a new Robolectric application, and so a new
 * database.
 */
package com.syritia.wordscounterapp.DataBase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = DatabaseHelper(app)

    @Test
    fun storesReadsUpdatesAndDeletesNotes() {
        assertTrue(db.addNote("a"))
        assertTrue(db.addNote("b"))
        assertEquals(listOf("a", "b"), db.allNames)
        // Destructuring takes the first two rows, which come back in insertion order, so first is
        // "a" and second is "b".
        val (first, second) = db.allNamesWithId
        assertEquals("a", db.getNoteById(first.ID))
        assertEquals(second.ID, db.lastNote.ID)
        assertEquals("b", db.lastNote.CONTENT)

        db.updateNoteById(first.ID, "a2")
        assertEquals("a2", db.getNoteById(first.ID))
        db.deleteNoteById(second.ID)
        assertEquals(listOf("a2"), db.allNames)
        assertTrue(app.getDatabasePath("notes_database").exists())
    }

    @Test
    fun emptyTableAndUnknownIdsGiveNothing() {
        assertTrue(db.allNames.isEmpty())
        assertTrue(db.allNamesWithId.isEmpty())
        assertNull(db.lastNote)
        assertNull(db.getNoteById(1))
        db.addNote("a")
        // The id one past the only stored note belongs to no row, so the lookup gives null.
        assertNull(db.getNoteById(db.lastNote.ID + 1))
    }

    @Test
    fun clearDataEmptiesTheTableAndIdsKeepGrowing() {
        db.addNote("a")
        val old = db.lastNote.ID
        db.clearData()
        assertTrue(db.allNames.isEmpty())
        db.addNote("b")
        // Ids are not reused after clearData: if the old id was 1, the new one is 2 or more.
        assertTrue(db.lastNote.ID > old)
    }
}
