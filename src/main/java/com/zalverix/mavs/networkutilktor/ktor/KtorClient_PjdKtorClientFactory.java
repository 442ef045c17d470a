/*
 * Dagger factory that supplies the HttpClient returned by KtorClient.INSTANCE.pjdKtorClient(). One
 * factory object is shared through a lazily loaded holder class.
 */
package com.zalverix.mavs.networkutilktor.ktor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

public final class KtorClient_PjdKtorClientFactory implements Factory<HttpClient> {
  @Override
  public HttpClient get() {
    return pjdKtorClient();
  }

  public static KtorClient_PjdKtorClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpClient pjdKtorClient() {
    // checkNotNullFromProvides throws a NullPointerException if the provider method returns null.
    return Preconditions.checkNotNullFromProvides(KtorClient.INSTANCE.pjdKtorClient());
  }

  private static final class InstanceHolder {
    private static final KtorClient_PjdKtorClientFactory INSTANCE = new KtorClient_PjdKtorClientFactory();
  }
}
