package com.welvavex.xmagency.ui.adapter

/**
 * Turnover rows (performance/detail) have the same IncomeBean shape and row as the income list, so the
 * income adapter serves them.
 */
typealias AmountAdapter = IncomeAdapter
