/*
 * Empty interface that declares no request methods.
 */
package com.zennedor.liuxue.feature.help.api;

public interface WeatherInfoApi {
}
