/*
 * Empty interface with no methods; StatisticsRepository implements it.
 */
package com.tormeren.statistics;

public interface StatisticsSource {
}
