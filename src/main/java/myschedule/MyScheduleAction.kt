package myschedule

/**
 * What an automation does to My Activities when My Schedule changes.
 */
enum class MyScheduleAction { ADD, REMOVE }
