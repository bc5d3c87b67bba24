/*
 * Records unlocked ids in a one-column SQLite table named unlock, in unlock.db. unlock inserts an
 * id, and queryUnlock reports whether at least one row has that id. A shared instance comes from
 * getInstance, which creates it lazily while holding the companion object's lock. The schema is at
 * version 1, and onUpgrade makes no changes.
 */
package com.peltera.xiu.db

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.telbedor.utils.LogUtils

/**
 * 记录解锁
 */
class DBHelper : SQLiteOpenHelper {
    constructor(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
            super(context, name, factory, version)

    constructor(
            context: Context?,
            name: String?,
            factory: SQLiteDatabase.CursorFactory?,
            version: Int,
            errorHandler: DatabaseErrorHandler?
    ) : super(context, name, factory, version, errorHandler)

    constructor(context: Context?, name: String?, version: Int, openParams: SQLiteDatabase.OpenParams) :
            super(context, name, version, openParams)

    override fun onCreate(db: SQLiteDatabase) {
        // The table has no key or unique constraint. Unlocking the same id twice stores two rows,
        // and queryUnlock still just returns true.
        db.execSQL("create table unlock(id varchar(40))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    fun unlock(id: String) {
        val values = ContentValues()
        values.put("id", id)
        val database = writableDatabase
        // insert returns the new row id, or -1 on failure. That value is only logged, so a failed
        // insert goes unnoticed by callers.
        val result = database.insert("unlock", null, values)
        LogUtils.log("---------db insert result = $result")
    }

    fun queryUnlock(id: String): Boolean {
        var unlock = false
        val database = writableDatabase
        val cursor = database.query("unlock", null, "id=?", arrayOf(id), null, null, null)
        // moveToFirst is true only when some row matches. move(0) leaves the cursor where it is,
        // and column 0 is the id.
        if (cursor.moveToFirst()) {
            cursor.move(0)
            val result = cursor.getString(0)
            LogUtils.log("---------db query result = $result")
            unlock = true
        } else {
            LogUtils.log("---------db query result = no data")
        }
        cursor.close()
        return unlock
    }

    companion object {
        const val version = 1
        var instance: DBHelper? = null
        fun getInstance(context: Context?): DBHelper {
            // The context and file name only matter on the first call; every later call returns
            // the existing instance whatever context is passed.
            synchronized(this) { if (instance == null) instance = DBHelper(context, "unlock.db", null, version) }
            return instance!!
        }
    }
}
