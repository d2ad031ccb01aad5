/*
 * Registers a Koin singleton that builds CoreDatabase from the injected Context under a fixed file
 * name, so callers share one instance.
 */
package com.dranotix.tickets.newarchitecture.core.database

import android.content.Context
import androidx.room.Room
import org.koin.dsl.module

internal val coreDatabaseModule = module {
   single {
      Room.databaseBuilder(
         get<Context>(),
         CoreDatabase::class.java,
         CORE_DATABASE_NAME
      )
         .build()
   }
}

private const val CORE_DATABASE_NAME: String = "core-database"
