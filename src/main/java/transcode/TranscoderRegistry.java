/*
 * Holds registered transcoder entries and, under the instance lock, answers which target classes a
 * resource class can be transcoded to.
 */
package transcode;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
   public final ArrayList entries = new ArrayList();

   public final synchronized ArrayList getTranscodeClasses(Class resourceClass, Class transcodeClass) {
      ArrayList classes = new ArrayList();
      // If the resource is already of the requested class, that class alone is returned and the
      // entries are never examined.
      boolean assignable = transcodeClass.isAssignableFrom(resourceClass);
      boolean matched = false;
      if (assignable) {
         classes.add(transcodeClass);
      } else {
         Iterator iterator = this.entries.iterator();

         while (iterator.hasNext()) {
            TranscoderRegistry.Entry entry = (TranscoderRegistry.Entry) iterator.next();
            boolean isMatch = matched;
            // An entry counts when its data class accepts the resource class and its output class
            // is the requested class or a subtype of it. Each output class is added once, in
            // registration order.
            if (entry.dataClass.isAssignableFrom(resourceClass)) {
               isMatch = matched;
               if (transcodeClass.isAssignableFrom(entry.transcodedClass)) {
                  isMatch = true;
               }
            }

            if (isMatch && !classes.contains(entry.transcodedClass)) {
               classes.add(entry.transcodedClass);
            }

            matched = false;
         }
      }

      // An empty list means no registered way to reach the requested class.
      return classes;
   }

   public static final class Entry<Z, R> {
      public final Class<Z> dataClass;
      public final Class<R> transcodedClass;
      public final ResourceTranscoder<Z, R> transcoder;

      public Entry(Class<Z> dataClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
         this.dataClass = dataClass;
         this.transcodedClass = transcodedClass;
         this.transcoder = transcoder;
      }
   }
}
