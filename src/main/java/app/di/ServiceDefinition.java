/*
 * Builds StickerPackViewModel for appModule from two scope lookups, StickerRepository and
 * TelegramAPIManager.
 */
package app.di;

import app.sticker.files.StickerRepository;
import app.stickerpack.StickerPackViewModel;
import com.mivalin.android.helper.telegram.TelegramAPIManager;
import kotlin.jvm.internal.Reflection;

public final class ServiceDefinition extends n.r.c.j_2 implements n.r.b.c {
   public static final ServiceDefinition instance = new ServiceDefinition();

   public ServiceDefinition() {
      super(2);
   }

   @Override
   public Object a(Object receiver, Object argument) {
      q.a.c.m.a scope = (q.a.c.m.a)receiver;
      q.a.c.j.a params = (q.a.c.j.a)argument;
      if (scope == null) {
         n.r.c.i.a("$receiver");
         throw null;
      } else if (params != null) {
         // Both lookups run in this order before construction. TelegramAPIManager comes from
         // TelegramManagerDefinition, which itself asks for WelcomePrefs from storageModule, so
         // one call here reaches entries in three modules.
         StickerRepository stickerRepository = (StickerRepository)scope.a(Reflection.getOrCreateKotlinClass(StickerRepository.class), null, null);
         TelegramAPIManager manager = (TelegramAPIManager)scope.a(Reflection.getOrCreateKotlinClass(TelegramAPIManager.class), null, null);
         return new StickerPackViewModel(stickerRepository, manager);
      } else {
         n.r.c.i.a("it");
         throw null;
      }
   }
}
