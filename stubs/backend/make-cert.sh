#!/usr/bin/env bash
# Stand-in backend (stubs/backend): makes what a JVM needs to reach the stand-in server under the
# app's own host names. Usage: make-cert.sh <output dir>   (the build uses target/standin)
# Writes <out>/hosts          for -Djdk.net.hosts.file (a copy of stubs/backend/hosts)
#        <out>/standin.p12    key pair of the server, every host as subjectAltName (password changeit)
#        <out>/truststore.p12 its certificate only, for -Djavax.net.ssl.trustStore (PKCS12, changeit)
#        <out>/standin.pem    the same certificate, for curl --cacert
#        <out>/san.txt        the subjectAltName used; nothing is redone while it matches the hosts file
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=${1:?usage: make-cert.sh <output dir>}
mkdir -p "$out"
keytool=${JAVA_HOME:+$JAVA_HOME/bin/}keytool
names=$(sed 's/#.*//' "$here/hosts" | awk '{for (i = 2; i <= NF; i++) print $i}' | sort -u)
san="ip:127.0.0.1$(printf ',dns:%s' $names)"
cmp -s "$here/hosts" "$out/hosts" || cp "$here/hosts" "$out/hosts"
if [ -f "$out/standin.p12" ] && [ -f "$out/truststore.p12" ] && [ -f "$out/standin.pem" ] \
   && [ "$(cat "$out/san.txt" 2>/dev/null)" = "$san" ]; then
  exit 0
fi
rm -f "$out/standin.p12" "$out/truststore.p12" "$out/standin.pem" "$out/san.txt"
"$keytool" -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=stand-in backend" -ext "SAN=$san" -ext "EKU=serverAuth" \
  -keystore "$out/standin.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt
"$keytool" -exportcert -rfc -alias standin -keystore "$out/standin.p12" -storepass changeit -file "$out/standin.pem"
"$keytool" -importcert -noprompt -alias standin -file "$out/standin.pem" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit
echo "$san" > "$out/san.txt"
echo "stand-in certificate written to $out (SAN $san)"
